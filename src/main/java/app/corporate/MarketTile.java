/*
 * Describes one market tile that Gson fills from JSON: an id and a name under the keys id and
 * name, plus a date, counter, tile name and tile id. Tile name and tile id also have setters, so
 * code can change them after parsing.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MarketTile implements Serializable {

    /**
     * Filled from the plain key id, which getFundOrIndiID returns.
     */
    @Expose
    @SerializedName("id")
    private String fundOrIndiID;

    public final String getFundOrIndiID() {
        return this.fundOrIndiID;
    }


    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("counter")
    private String counter;

    @Expose
    @SerializedName("name")
    private String fundOrIndiName;

    public final String getFundOrIndiName() {
        return this.fundOrIndiName;
    }

    @Expose
    @SerializedName("tile_name")
    private String tileName;

    public final String getTileId() {
        return this.tileId;
    }

    public final void setTileId(String tileId) {
        this.tileId = tileId;
    }

    public final String getTileName() {
        return this.tileName;
    }

    public final void setTileName(String tileName) {
        this.tileName = tileName;
    }

    @Expose
    @SerializedName("tile_id")
    private String tileId;
}
