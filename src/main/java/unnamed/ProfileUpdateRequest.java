package unnamed;

import android.net.Uri;

/** What the profile screen's header shows: avatar, name, phone and whether other devices exist. */
public abstract class ProfileUpdateRequest {
    public abstract Uri avatarUri();

    public abstract String name();

    public abstract String phone();

    public abstract boolean multipleDevices();
}
