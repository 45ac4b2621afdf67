/*
 * Holds one pinyin4j output format, set up once in the private constructor and shared by every
 * call through getInstance. getSpelling walks the text one char at a time, asks PinyinHelper for
 * that character's readings and keeps the first one; characters with no reading are copied
 * unchanged, so mixed text keeps its Latin letters and digits.
 */
package com.prirarix.car.lizi.view.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese names in pinyin, so the list filter can match what is typed.
 */
public class CharacterParser {

    private static final CharacterParser instance = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        // Lower case without tone marks, and ü written as "v": 绿 gives "lv".
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * Each Chinese character becomes its (first) pinyin reading in lower case, without tones and
     * without spaces; every other character is kept as it is. E.g. "奥迪A4" gives "aodiA4".
     */
    public String getSpelling(String text) {
        StringBuilder sb = new StringBuilder();
        // A null text throws NullPointerException here. Work is by char, so a character outside
        // the Basic Multilingual Plane comes as two surrogate halves, each copied as it is.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                // Returns null for characters that aren't Chinese, such as "A" or "4"; a character
                // with several readings, such as 行 (xing or hang), returns them all, and only the
                // first is used below.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
