package app.deposit.view;

/**
 * Request codes the screens pass to the platform and read back in its answers.
 */
public final class AppCodes {

    private AppCodes() {
    }

    /** Codes of runtime permission requests. */
    public static final class PermissionCode {
        /** The location permissions the deposit screen asks for before a deposit. */
        public static final int PERMISSION_RC = 124;

        private PermissionCode() {
        }
    }
}
