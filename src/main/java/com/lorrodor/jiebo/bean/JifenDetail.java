/*
 * Holds one points history record: a creation time string, a description, a score and a type code.
 * Each setter returns the same object, so several can be chained in one expression.
 */
package com.lorrodor.jiebo.bean;

public class JifenDetail {
    private String CreateTime;
    private String Explain;//获得积分描述
    /**
     * The score amount, spelled Scroe in both the field and its accessors.
     */
    private int Scroe;
    private int Type;


    public String getCreateTime() {
        return CreateTime;
    }

    public JifenDetail setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public String getExplain() {
        return Explain;
    }

    public JifenDetail setExplain(String explain) {
        Explain = explain;
        return this;
    }

    public int getScroe() {
        return Scroe;
    }

    public JifenDetail setScroe(int scroe) {
        Scroe = scroe;
        return this;
    }

    public int getType() {
        return Type;
    }

    public JifenDetail setType(int type) {
        Type = type;
        return this;
    }
}
