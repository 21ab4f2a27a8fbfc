/*
 * Lists text encodings as lower-case identifiers shaped like charset labels, with underscores
 * wherever such a label would use a hyphen, since a Java identifier cannot hold one. The constants
 * run by family: Unicode forms, East Asian sets, ISO 8859 parts, Windows, Mac, DOS and IBM code
 * pages, then KOI8.
 */
package com.evmeto.model.enm;

public enum EncodingType {

    /**
     * No constant has an explicit value, so ordinal() follows declaration order, and inserting a
     * constant shifts every later ordinal.
     */
    us_ascii,

    unicode,
    unicodefffe,

    utf_7,
    utf_8,
    utf_32,
    utf_32be,


    shift_jis,
    big5,
    gb2312,

    iso_2022_jp,
    iso_2022_kr,
    euc_jp,
    euc_kr,

    iso_8859_1,
    iso_8859_2,
    iso_8859_3,
    iso_8859_4,
    iso_8859_5,
    iso_8859_6,
    iso_8859_7,
    iso_8859_8,
    iso_8859_9,
    iso_8859_13,
    iso_8859_15,

    windows_874,
    windows_1250,
    windows_1251,
    windows_1252,
    windows_1253,
    windows_1254,
    windows_1255,
    windows_1256,
    windows_1257,
    windows_1258,
    ks_c_5601_1987,

    macintosh,
    x_mac_japanese,
    x_mac_chinesetrad,
    x_mac_korean,
    x_mac_arabic,
    x_mac_hebrew,
    x_mac_greek,
    x_mac_cyrillic,
    x_mac_chinesesimp,
    x_mac_romanian,
    x_mac_ukrainian,
    x_mac_thai,
    x_mac_ce,
    x_mac_icelandic,
    x_mac_turkish,
    x_mac_croatian,

    asmo_708,
    dos_720,
    dos_862,

    ibm037,
    ibm437,
    ibm500,
    ibm737,
    ibm775,
    ibm850,
    ibm852,
    ibm855,
    ibm857,
    ibm00858,
    ibm860,
    ibm861,
    ibm863,
    ibm864,
    ibm865,
    ibm869,
    ibm870,

    koi8_r,
    koi8_u
}
