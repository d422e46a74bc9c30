/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.ya.apple.mall.animator.util;

public class NoSuchPropertyException extends RuntimeException{
    public NoSuchPropertyException(String msg){
        super(msg);
    }
}
