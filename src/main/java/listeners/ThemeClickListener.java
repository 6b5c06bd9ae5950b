package listeners;

import android.view.View;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeDownloadActivity;

import launcher.launcher.note.R;

/**
 * Click handler; kind selects the target's type.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ThemeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                // The like toggle: the count is the server count, plus one while liked; both the
                // count and the flag are stored.
                ThemeDownloadActivity activity = (ThemeDownloadActivity) target;
                activity.liked = !activity.liked;
                activity.themeData.isLiked = activity.liked;
                activity.likeCount = activity.themeData.likeNum + (activity.liked ? 1 : 0);
                activity.binding.subtitleText.setText("" + activity.likeCount);
                activity.binding.iconImage.setImageResource(activity.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
                ThemeHelper.setThemeLikeNum(activity, activity.likeCount, activity.themeData.name);
                ThemeHelper.setThemeIsLike(activity, activity.liked, activity.themeData.name);
                return;
            default:
                return;
        }
    }
}
