/*
 * Contract for replacing the avatar from a file or removing it.
 */
package unnamed;

import java.io.File;

public interface AvatarUpdater {
  void updateAvatar(File avatarFile);

  void removeAvatar();
}
