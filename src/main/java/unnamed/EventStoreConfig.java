/*
 * Holds five fixed storage limits and returns them through the StoreConfig getters: maximum
 * storage size, load batch size, critical-section entry timeout, event clean-up age and maximum
 * blob size per row. The constructor stores every value as given, with no range checks. equals,
 * hashCode and toString all work from these five values, so two configs built with the same
 * settings are interchangeable.
 */
package unnamed;

public final class EventStoreConfig extends StoreConfig {

    @Override
    public long getMaxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }
    public final long maxStorageSizeInBytes;
    @Override
    public int getLoadBatchSize() {
        return this.loadBatchSize;
    }
    public final int loadBatchSize;
    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return this.criticalSectionEnterTimeoutMs;
    }
    public final int criticalSectionEnterTimeoutMs;
    @Override
    public long getEventCleanUpAge() {
        return this.eventCleanUpAge;
    }
    public final long eventCleanUpAge;
    @Override
    public int getMaxBlobByteSizePerRow() {
        return this.maxBlobByteSizePerRow;
    }
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the StoreConfig getters rather than through fields, so any StoreConfig
        // implementation that reports the same five values counts as equal.
        if (obj instanceof StoreConfig) {
            StoreConfig eventStoreConfig = (StoreConfig) obj;
            if (this.maxStorageSizeInBytes != eventStoreConfig.getMaxStorageSizeInBytes()
                    || this.loadBatchSize != eventStoreConfig.getLoadBatchSize()
                    || this.criticalSectionEnterTimeoutMs != eventStoreConfig.getCriticalSectionEnterTimeoutMs()
                    || this.eventCleanUpAge != eventStoreConfig.getEventCleanUpAge()
                    || this.maxBlobByteSizePerRow != eventStoreConfig.getMaxBlobByteSizePerRow()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        long j = this.maxStorageSizeInBytes;
        // Folds the values in constructor order, XOR-ing each into the running int and then
        // multiplying by 1000003. Each long is first cut to an int by XOR-ing its high and low
        // 32-bit halves, so an eventCleanUpAge of 5 has a zero high half and folds in as 5.
        return ((((((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003) ^ ((int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("EventStoreConfig{");
        sb.append("maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=").append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=").append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=").append(this.maxBlobByteSizePerRow);
        sb.append("}");

        return sb.toString() ;
    }
}
