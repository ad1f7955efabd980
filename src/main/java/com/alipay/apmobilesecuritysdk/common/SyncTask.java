package com.alipay.apmobilesecuritysdk.common;

/** Marks the start of a device collection that runs in step with the caller. */
public class SyncTask {
}
