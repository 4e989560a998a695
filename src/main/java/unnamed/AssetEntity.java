/*
 * Row view of an asset in a DataHolder, reading the id and key from the asset_id and asset_key
 * columns of its row.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;

public final class AssetEntity extends DataRowRef implements AssetLike {
    @Override
    public final Object freeze() {
        // freeze returns a new DataItemAssetEntity built from this row view.
        return new DataItemAssetEntity(this);
    }

    @Override
    public final String getId() {
        return getString("asset_id");
    }

    @Override
    public final String getKey() {
        return getString("asset_key");
    }

    public AssetEntity(DataHolder dataHolder, int dataRow) {
        super(dataHolder, dataRow);
    }
}
