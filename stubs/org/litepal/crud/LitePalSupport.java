// Stand-in for LitePal's base class of persisted models (not served by any registry); the app
// calls none of its members.
package org.litepal.crud;

/**
 * Declares no members, unlike LitePal's class, which has save and delete.
 */
public class LitePalSupport {
}
