/*
 * Reads a whole raw resource into one string; the \A delimiter matches only at the input's start,
 * so the Scanner's single token spans the entire stream.
 */
package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.content.Context;

import java.util.Scanner;

public class SharderS {

    public static String readRawResource(Context context, int resourceId) {
        // Closing the Scanner closes the resource stream too.
        try (Scanner scan = new Scanner(context.getResources().openRawResource(resourceId)).useDelimiter("\\A")) {
            // An empty resource has no token, so it yields an empty string.
            if (scan.hasNext()){
                return scan.next();
            } else {
                return "";
            }
        }
    }

}
