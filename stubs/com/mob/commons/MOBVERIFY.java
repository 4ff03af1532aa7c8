// Stand-in for the Mob SDK (not served by any registry).
package com.mob.commons;


public class MOBVERIFY {
}
