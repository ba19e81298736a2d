package com.selnefen.kas_manorama.ui.login.numberchange;

public interface InumberchangeController {
    void updatenewnumber(String phone, String new_phone);
}
