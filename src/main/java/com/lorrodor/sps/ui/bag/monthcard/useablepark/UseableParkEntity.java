package com.lorrodor.sps.ui.bag.monthcard.useablepark;

/**
 * The constant names double as the JSON keys in ConverterUseablePark, so renaming one breaks
 * parsing.
 */
public enum UseableParkEntity {
    //停车场编码
    ID,
    //停车场名
    Name,
    //联系人
    Contact;
}
