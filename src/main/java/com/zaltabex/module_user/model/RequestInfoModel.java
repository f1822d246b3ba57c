package com.zaltabex.module_user.model;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;

import java.util.Random;

/**
 * Request-side info of this install. visitorShareId identifies a visitor (nobody signed in): an
 * 8-digit number made once and kept in MmkvUtils.
 */
public class RequestInfoModel {
    private static final String VISITOR_SHARE_ID_KEY = "visitor_share_id";

    public static String visitorShareId = initVisitorShareId();

    private static String initVisitorShareId() {
        String id = MmkvUtils.get(VISITOR_SHARE_ID_KEY, "");
        if (id.isEmpty()) {
            id = String.valueOf(10000000 + new Random().nextInt(90000000));
            MmkvUtils.save(VISITOR_SHARE_ID_KEY, id);
        }
        return id;
    }
}
