package unnamed;

/** Crops an avatar to a circle: the same crop as the profile photo's. */
public final class AvatarTransformation extends ImageTransformation {
}
