package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's default preferences file, shared app-wide. App keeps the current connectivity in it
 * under "connection"; the create-group and add-member screens keep the group in progress in it
 * ("GROUP_NAME", "GROUP_VIDEO_PATH" and the chosen numbers under "participants").
 */
public final class PreferenceStore {
    public final SharedPreferences sharedPreferences;

    public PreferenceStore(Context context) {
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The phone numbers chosen for the group, none when nothing was picked. */
    public final Set<String> getGroupMembers() {
        return sharedPreferences.getStringSet("participants", new HashSet<>());
    }

    /** Keeps the numbers chosen in a friend picker for the screens after it. */
    public final void saveGroupMembers(Collection<String> numbers) {
        sharedPreferences.edit().putStringSet("participants", new HashSet<>(numbers)).apply();
    }

    /** Forgets the group in progress once it is created. */
    public final void clearGroup() {
        sharedPreferences.edit().remove("participants").remove("GROUP_NAME").remove("GROUP_VIDEO_PATH").apply();
    }
}
