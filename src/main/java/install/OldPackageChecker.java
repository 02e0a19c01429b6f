package install;

/**
 * Finds an old build of the app: another installed package under the app's own package name.
 */
public class OldPackageChecker {
    public static boolean isOldPackage(String appPackage, String selfPackage, String candidate) {
        return candidate.startsWith(appPackage) && !candidate.equals(selfPackage);
    }
}
