#extension GL_OES_EGL_image_external : require
// The tilt-shift look: sharp inside the band, blurred more the farther from it.
precision mediump float;
uniform samplerExternalOES uTexture;
uniform float uPosition;
uniform float uRange;
uniform float uSaturation;
uniform float uGuide;
uniform vec2 uTexel;
varying vec2 vTexCoord;
varying float vY;

void main() {
    // 0 inside the band (half-width uRange), growing to 2 a quarter of the view height past its edges.
    float amount = clamp((abs(vY - uPosition) - uRange) * 4.0, 0.0, 2.0);
    vec4 sum = vec4(0.0);
    for (int x = -2; x <= 2; x++) {
        for (int y = -2; y <= 2; y++) {
            sum += texture2D(uTexture, vTexCoord + vec2(float(x), float(y)) * uTexel * 3.0 * amount);
        }
    }
    vec3 color = sum.rgb / 25.0;
    float grey = dot(color, vec3(0.299, 0.587, 0.114));
    color = mix(vec3(grey), color, uSaturation);
    // While a finger is down, the blurred part is tinted to show where the band lies.
    color = mix(color, vec3(0.2, 0.5, 1.0), 0.3 * min(amount, 1.0) * uGuide);
    gl_FragColor = vec4(color, 1.0);
}
