/*
 * Declares an empty marker interface with no methods.
 */
package jp.galtazo.server.base.generic.obj;

public interface JSPoweredBlock {

}
