package unnamed;

import android.widget.ImageView;

/** What the profile screen asks of its presenter. */
public interface ProfilePresenterContract {
    void start();

    void release();

    void openDevices();

    void openProfilePhoto(ImageView imageView);

    void fetchPushToken();
}
