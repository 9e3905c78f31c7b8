/*
 * Tab contract: holds a version and supplies the item group adder.
 */
package jp.galtazo.server.item.obj;

import jp.galtazo.server.generic.Versions;

public interface JSTab {
    JSItemGroupAdder initTabs();
    void setVersion(Versions.Version version);
    Versions.Version getVersion();
}
