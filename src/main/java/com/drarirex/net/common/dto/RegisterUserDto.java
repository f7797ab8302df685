/*
 * Credentials body for login, register and mergeFeature; it also carries the token inherited from
 * BaseDto.
 */
package com.drarirex.net.common.dto;

import com.drarirex.net.BaseDto;

public class RegisterUserDto extends BaseDto {
    private String userName;
    private String password;

    public RegisterUserDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
