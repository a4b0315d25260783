package com.ixneren.reader.support;

import com.ixneren.reader.model.UserHobbyRequest;

/**
 * The user's reading preference as the server has it; is_hoby 0 means not set.
 */
public class UpdateHobbyStateEvent {

    public UserHobbyRequest.DataBean mDataBean;

    public UpdateHobbyStateEvent(UserHobbyRequest.DataBean dataBean) {
        this.mDataBean = dataBean;
    }
}
