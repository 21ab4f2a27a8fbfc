/*
 * Five file kinds, with Other covering anything not listed; asset-start events carry one.
 */
package com.evmeto.model.enm;

public enum FileType {

    Text, HTML, XML, PDF, Other

}
