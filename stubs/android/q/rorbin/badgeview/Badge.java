// Stand-in for the BadgeView library's Badge: a text badge bound to a target view; only the calls this app makes.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    /** Where on the target the badge sits, as android.view.Gravity flags. */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeText(String badgeText);

    String getBadgeText();

    /** Removes the badge text; setBadgeText shows it again. */
    void hide(boolean animate);
}
