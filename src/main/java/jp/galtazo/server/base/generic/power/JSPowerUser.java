/*
 * Declares an empty marker interface with no methods.
 */
package jp.galtazo.server.base.generic.power;

public interface JSPowerUser {

}
