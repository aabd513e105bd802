/*
 * Checks that the common-test helpers reject broken fixture classes and list only the expected
 * example classes. A broken bean or exception must raise TestException, and ignored classes or
 * classes of another type must drop out of the listings.
 */
package com.gf.test;

import com.gf.example.dto.ProductDTO;
import com.gf.example.exception.ProductException;
import com.gf.example.model.ProductStatus;
import com.gf.example.model.entities.Product;
import com.gf.test.fixture.BrokenDto;
import com.gf.test.fixture.BrokenException;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * Prueba que AbstractCommonTest, ExceptionTestUtil y TesterUtil fallan con clases rotas
 */
class CommonBaseTest {
    private static final String FIXTURES = "com.gf.test.fixture";
    private static final String EXAMPLE = "com.gf.example";

    /**
     * An anonymous subclass aimed at the fixtures package, used only to call the base's checks
     * directly.
     */
    private final AbstractCommonTest common = new AbstractCommonTest(FIXTURES) { };

    @Test
    void brokenPojoIsReportedUnlessIgnored() {
        // The failures for BrokenDto appear in the cause's message, one section for each failed
        // check: Test, Compare and Constructor.
        assertThatThrownBy(() -> common.testDTOClasses(FIXTURES)).isInstanceOf(TestException.class)
                .cause().hasMessageContaining("BrokenDto>> Test:").hasMessageContaining("BrokenDto>> Compare:")
                .hasMessageContaining("BrokenDto>> Constructor:");
        // Once BrokenDto is passed as ignored, nothing in the fixtures package makes the DTO check
        // fail.
        assertThatCode(() -> common.testDTOClasses(FIXTURES, BrokenDto.class)).doesNotThrowAnyException();
    }

    @Test
    void exceptionWithAFailingConstructorFails() {
        assertThatThrownBy(common::testExceptions).isInstanceOf(TestException.class)
                .hasMessageContaining(BrokenException.class.getName());
    }

    @Test
    void listingLeavesOutIgnoredAndOtherTypes() {
        assertThat(common.getClasses(EXAMPLE, Product.class)).contains(ProductDTO.class).doesNotContain(Product.class);
        // In the example package only ProductException extends Exception. TestException sits in
        // com.gf.test, so it is not listed.
        assertThat(common.getClassStreamByType(EXAMPLE, Exception.class)).containsExactly(ProductException.class);
        assertThat(new TesterUtil().getClasses(RuntimeException.class, EXAMPLE)).containsExactly(ProductException.class);
    }

    @Test
    void testerUtilReportsViolationsAndBrokenBeans() {
        // The name " " breaks @NotBlank, while the null releaseDate has no constraint. So exactly
        // one violation is reported, and its text starts with "name ".
        assertThat(new TesterUtil().validate(new Product(1L, " ", null, ProductStatus.ACTIVE)))
                .singleElement().asString().matches("name \\S.*");
        assertThatThrownBy(() -> new TesterUtil().testBean(BrokenDto.class)).isInstanceOf(TestException.class)
                .hasMessage(BrokenDto.class.getName());
    }
}
