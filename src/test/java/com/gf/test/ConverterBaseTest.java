/*
 * Runs broken subclasses of ProductConverterTest through the JUnit engine and checks that
 * testConvert fails with the right message. It also checks that the base's conversion service maps
 * a null decimal to null.
 */
package com.gf.test;

import com.gf.example.ProductConverterTest;
import com.gf.example.converter.ProductConverter;
import com.gf.example.dto.ProductDTO;
import com.gf.example.model.entities.Product;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockitoAnnotations;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.platform.testkit.engine.EventConditions.event;
import static org.junit.platform.testkit.engine.EventConditions.finishedWithFailure;
import static org.junit.platform.testkit.engine.EventConditions.test;
import static org.junit.platform.testkit.engine.TestExecutionResultConditions.message;

/**
 * Prueba que AbstractConverterTest falla con un convertidor o un origen erróneos
 */
class ConverterBaseTest {
    @Test
    void droppedFieldOrInvalidSourceFailsConvert() {
        // The failure must name the dropped field, here releaseDate, under the [Convert] label.
        FixtureRunner.run(DroppedDateCase.class).assertThatEvents().haveExactly(1, event(test("testConvert"),
                finishedWithFailure(message(m -> m.contains("[Convert]") && m.contains("releaseDate")))));
        // A blank name in the source is reported under [Validation of From], and the message names
        // the name property.
        FixtureRunner.run(InvalidSourceCase.class).assertThatEvents().haveExactly(1, event(test("testConvert"),
                finishedWithFailure(message(m -> m.contains("[Validation of From]") && m.contains("\"name ")))));
    }

    @Test
    void nullDecimalConvertsToNull() {
        final ProductConverterTest base = new ProductConverterTest();
        // The instance is built by hand outside JUnit, so the mocks are opened and the converter
        // prepared the way setUp would do it.
        MockitoAnnotations.openMocks(base);
        base.prepareBasicMock(new ProductConverter());
        assertThat(base.conversionService.convert(null, BigDecimal.class)).isNull();
    }

    static class DroppedDateCase extends ProductConverterTest {
        @BeforeEach
        void dropReleaseDate() {
            converter = new ProductConverter() {
                @Override
                public ProductDTO convert(final Product pSource) {
                    final ProductDTO result = super.convert(pSource);
                    result.setReleaseDate(null);
                    return result;
                }
            };
        }
    }

    static class InvalidSourceCase extends ProductConverterTest {
        @Override
        protected Product prepareFrom() {
            final Product source = super.prepareFrom();
            // A single space counts as blank for @NotBlank, unlike the default name Lamp.
            source.setName(" ");
            return source;
        }
    }
}
