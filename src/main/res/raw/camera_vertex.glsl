// Draws the preview on a quad that covers the view.
attribute vec4 aPosition;
uniform mat4 uTexMatrix;
varying vec2 vTexCoord;
varying float vY;

void main() {
    gl_Position = aPosition;
    vTexCoord = (uTexMatrix * vec4((aPosition.xy + 1.0) * 0.5, 0.0, 1.0)).xy;
    // -1 at the top edge and 1 at the bottom, as blurPosition counts.
    vY = -aPosition.y;
}
