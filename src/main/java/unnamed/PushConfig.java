/*
 * Abstract pairing of a push provider type, UNKNOWN or ANDROID_FIREBASE, with its client config.
 */
package unnamed;

public abstract class PushConfig {
	public enum ProviderType {
		UNKNOWN,
		ANDROID_FIREBASE
	}

	public abstract ProviderType getProvider();

	public abstract PushClientConfig getConfig();
}
