package com.xiaomi.hy.dj.support;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.hy.dj.config.ResultCode;
import com.xiaomi.hy.dj.http.RequestCallback;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.stat.StatReporter;

import org.json.JSONObject;

class RegisterCallback extends RequestCallback {
    final DeviceRegister.RegisterListener listener;
    final DeviceRegister outer;

    RegisterCallback(DeviceRegister outer, DeviceRegister.RegisterListener l) {
        this.outer = outer;
        listener = l;
    }

    @Override
    public void onError(String error) {
        StatReporter.getInstance().reportCode(3060);
        if (listener != null) {
            listener.onRegisterFailed();
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + result);
            JSONObject js = new JSONObject(result);
            int code = js.optInt(StringDecoder.decode(""));
            if (code == 200) {
                Logger.error(StringDecoder.decode(""), StringDecoder.decode(""));
                int firstValue = js.optInt(StringDecoder.decode(""), -1);
                int secondValue = js.optInt(StringDecoder.decode(""), -1);
                if (firstValue > 0) outer.setFirstValue(firstValue);
                if (secondValue > 0) outer.setSecondValue(secondValue);
            } else {
                String msg = ResultCode.errorMap.get(code);
                String showString = (code + StringDecoder.decode("")) + msg;
                Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + showString);
            }
            if (listener != null) {
                listener.onRegistered();
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatReporter.getInstance().reportCode(3061);
            if (listener != null) {
                listener.onRegisterFailed();
            }
        }
        outer.registered = true;
    }
}
