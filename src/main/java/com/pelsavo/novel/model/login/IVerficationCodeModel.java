/*
 * Verification-code model contract: requestCode takes a phone number and signals onCodeSent, plus
 * the base start and error callbacks.
 */
package com.pelsavo.novel.model.login;

import com.pelsavo.novel.model.base.BaseMoldeLinster;

public interface IVerficationCodeModel{

    void requestCode(String phone, IVerficationCodeModelLinster iVerficationCodeModelLinster);

    interface IVerficationCodeModelLinster extends BaseMoldeLinster {
        void onCodeSent();

    }

}
