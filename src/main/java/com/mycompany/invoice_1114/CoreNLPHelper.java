/*
 * Builds one StanfordCoreNLP pipeline when the class is first loaded, from a properties resource
 * on the classpath, and gives that same instance to every caller of getPipeline.
 */
package com.mycompany.invoice_1114;

import edu.stanford.nlp.pipeline.StanfordCoreNLP;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CoreNLPHelper {
    private static StanfordCoreNLP pipeline;

    static {
        initializePipeline();
    }

    private static void initializePipeline() {
        Properties props = new Properties();
        try (InputStream input = CoreNLPHelper.class.getClassLoader().getResourceAsStream("StanfordCoreNLP-chinese.properties")) {
            if (input == null) {
                System.out.println("無法找到 StanfordCoreNLP-chinese.properties 文件");
                return;
            }
            props.load(input);
            pipeline = new StanfordCoreNLP(props);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null if the properties resource was not found or could not be read.
     */
    public static StanfordCoreNLP getPipeline() {
        return pipeline;
    }
}
