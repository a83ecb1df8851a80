/*
 * Defines the app's push-service permission name as a string constant.
 */
package android.basic.cardwinner;

public final class Manifest {
    public static final class permission {
        public static final String cardwinner="getui.permission.GetuiService.android.basic.cardwinner";
    }
}
