package com.zenlalio.tomMovie.domain.entity;

import java.util.List;

/**
 * A page of the coin ledger.
 */
public class Golds {
    public List<DataBean> data;

    public static class DataBean {
        public String created_at;       // 时间
        public String name;             // 名称
        public String amount;           // 金额，支出带 "-"
    }
}
