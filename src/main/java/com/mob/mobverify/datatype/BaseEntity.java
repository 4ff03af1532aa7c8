package com.mob.mobverify.datatype;

import com.mob.tools.proguard.EverythingKeeper;
import com.mob.tools.utils.Hashon;

import java.io.Serializable;

/**
 * Base for data entities that can be serialized to JSON
 */
@SuppressWarnings("serial")
public class BaseEntity implements EverythingKeeper, Serializable  {
	/**
	 * Converts this entity to a JSON string through Hashon; every subclass inherits it.
	 */
	public String toJSONString() {
		return new Hashon().fromObject(this);
	}
}
