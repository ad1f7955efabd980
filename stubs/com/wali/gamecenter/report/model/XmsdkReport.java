// Stand-in for the game-centre report uploader's event report.
package com.wali.gamecenter.report.model;

import android.content.Context;

import com.wali.gamecenter.report.ReportType;

public class XmsdkReport extends BaseReport {
    public String index;

    public XmsdkReport(Context context) {
        super(context);
    }

    public void setNum(String num) {
        values.put("num", num);
    }

    public void setCID(String cid) {
        values.put("cid", cid);
    }

    public void setUid(String uid) {
        values.put("uid", uid);
    }

    public void setType(ReportType type) {
        values.put("type", type.name());
    }

    public void setStep(String step) {
        values.put("step", step);
    }

    public void setWasteTime(String wasteTime) {
        values.put("wasteTime", wasteTime);
    }

    @Override
    public String toString() {
        values.put("index", index);
        return super.toString();
    }
}
