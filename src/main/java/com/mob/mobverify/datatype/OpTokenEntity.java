/*
 * Parses JSON into an op token, phone and use flag, logging instead of throwing on bad input.
 */
package com.mob.mobverify.datatype;

import com.mob.mobverify.log.VerifyLog;

public class OpTokenEntity extends JsonEntity {
	
	public OpTokenEntity() {
		super();
	}
	
	public String opToken;
	public String phone;
	public boolean use;

    public OpTokenEntity parse(String sysEx) {
		try {
			super.fromJson(sysEx);
			// A missing key gives the text "null", not a null reference.
			opToken = "" + this.data.get("opToken");
			phone = "" + this.data.get("phone");
			// A missing use value throws on unboxing; opToken and phone keep what was already set.
			use = (Boolean) this.data.get("use");
		} catch(Throwable t) {
			VerifyLog.getInstance().d(t, "[MobVerify] ==>%s", "Entity analyse exception.");
		}
		return this;
	}

	@Override
	public JsonEntity fromJson(String json) {
		return parse(json);
	}
}
