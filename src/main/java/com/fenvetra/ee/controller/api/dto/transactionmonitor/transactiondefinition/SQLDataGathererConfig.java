/*
 * Configures a SQL data gatherer by adding a string match and an excluded SQL statement type to
 * the common gatherer settings. deepCopy produces an equivalent gatherer bound to a different
 * application.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.SQLStatementType;
import com.fenvetra.ee.controller.api.dto.Application;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ConfigObjectType(file="TransactionMonitor.proto")
public class SQLDataGathererConfig extends ADataGathererConfig implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private StringMatch match;
    @FieldIndex(3)
    private SQLStatementType excludeType;

    /**
     * app must be non-null because its id is read. The copy takes app's id rather than this
     * gatherer's application id, and it does not copy the match when that match is null.
     */
    @Override
    public ADataGathererConfig deepCopy(Application app) {
        SQLDataGathererConfig config=new SQLDataGathererConfig();
        config.setApplicationId(app.getId());
        config.setName(getName());
        config.setAttachToNewDiscoveredBTs(this.isAttachToNewDiscoveredBTs());
        // The exclude type is copied as a reference, which is fine for an enum constant.
        config.setExcludeType(getExcludeType());
        final StringMatch aMatch = getMatch();
        if (null != aMatch) {
            // The match goes through its own deepCopy, so edits to the copy's match do not reach
            // this gatherer.
            config.setMatch(aMatch.deepCopy());
        }
        return config;
    }

    public SQLDataGathererConfig() {
    }

    public StringMatch getMatch() {
        return match;
    }

    public void setMatch(StringMatch match) {
        this.match = match;
    }

    public SQLStatementType getExcludeType() {
        return excludeType;
    }

    public void setExcludeType(SQLStatementType excludeType) {
        this.excludeType = excludeType;
    }
}
