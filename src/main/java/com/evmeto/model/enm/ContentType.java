/*
 * Fixed set of three content categories that asset-start events carry.
 */
package com.evmeto.model.enm;

public enum ContentType {

    Marketing, Technical, Legal

}
