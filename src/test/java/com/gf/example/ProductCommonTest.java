package com.gf.example;

import com.gf.test.AbstractCommonTest;

/**
 * Prueba los enum, las excepciones y los pojo del ejemplo
 */
class ProductCommonTest extends AbstractCommonTest {
    ProductCommonTest() {
        super("com.gf.example");
    }
}
