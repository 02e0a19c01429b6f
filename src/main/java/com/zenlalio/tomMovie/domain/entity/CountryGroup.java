package com.zenlalio.tomMovie.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries under one index letter.
 */
public class CountryGroup {
    public String name;                                         // 索引字母
    public List<CountryCode> countryCodeList = new ArrayList<>();
}
