package com.xiaomi.hy.dj.fragment;

/** BACK on the pay screen's icon view cancels the payment, as on the pay screen. */
final class AliIconViewKeyListener extends AliViewKeyListener {
    /**
     * Only a separate type. It keeps the parent's BACK handling as it is.
     */
    AliIconViewKeyListener(HyAlipayFragment fragment) {
        super(fragment);
    }
}
