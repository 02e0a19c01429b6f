package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

/**
 * A country and its dialling code; Serializable because screens pass it in a Bundle.
 */
public class CountryCode implements Serializable {
    private static final long serialVersionUID = 721336368175123660L;
    public String countryName;          // 国家名称
    public String countryCode;          // 区号，如 +86
}
