/*
 * String helper that completes a file path from a prefilled builder.
 */
package util;

public final class PathUtils {

    /** Appends the number and the extension to the folder and prefix already in path. */
    public static String buildPath(StringBuilder path, String number, String extension) {
        // Mutates the given builder. A builder holding "dir/p_", with "2" and ".mp3", gives
        // "dir/p_2.mp3".
        return path.append(number).append(extension).toString();
    }
}
