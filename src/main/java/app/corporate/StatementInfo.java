/*
 * Describes one financial-statement entry from JSON with its ID, statement type, priority and year
 * end; only the ID and type have getters.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StatementInfo implements Serializable {
	@SerializedName("ID")
	@Expose
	private String ID;

    @SerializedName("StatementType")
    @Expose
    private String statementType;

    /**
     * Priority is kept as text, so comparing it directly is lexical, not numeric.
     */
    @SerializedName("Priority")
    @Expose
    private String priority;

    @SerializedName("YearEnd")
    @Expose
    private String yearEnd;

    public String getId() {
        return ID;
    }

    public String getStatementType() {
        return statementType;
    }
}
