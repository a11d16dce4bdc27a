/*
 * Keys for the cached province list and city-name lists in CityPick.
 */
package com.sydalia.core.ui.pick;

public enum PackDataType {
    province,
    city
}
