package com.mycompany.invoice_1114;

import com.google.gson.Gson;

import edu.stanford.nlp.ling.CoreAnnotations;
import edu.stanford.nlp.ling.CoreLabel;
import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.pipeline.StanfordCoreNLP;
import edu.stanford.nlp.util.CoreMap;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import weka.classifiers.Classifier;
import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instances;
import weka.core.SerializationHelper;
import weka.core.Utils;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.StringToWordVector;

public class PredictionAPI {
    private Classifier classifier;
    private StanfordCoreNLP pipeline;
    private List<String> classLabels;
    private Instances trainingData;

    public PredictionAPI(String modelPath, String labelFilePath) throws Exception {
        initializePipeline();
        loadModel(modelPath);
        loadClassLabels(labelFilePath);
        loadTrainingData();
    }

    private void initializePipeline() {
        pipeline = CoreNLPHelper.getPipeline();
    }

    private void loadModel(String modelPath) throws Exception {
        classifier = (Classifier) SerializationHelper.read(modelPath);
    }

    private void loadClassLabels(String labelFilePath) throws IOException {
        classLabels = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(labelFilePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                classLabels.add(line.trim());
            }
        }
        System.out.println("Loaded class labels: " + classLabels);
    }

    private void loadTrainingData() throws IOException {
        // NB.model is trained on the word vectors of train.arff, so its words are the vocabulary.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PredictionAPI.class.getClassLoader().getResourceAsStream("train.arff")))) {
            trainingData = new Instances(reader);
        }
    }

    private String tokenizeText(String text) {
        Annotation document = new Annotation(text);
        pipeline.annotate(document);
        StringBuilder tokenizedText = new StringBuilder();
        for (CoreMap sentence : document.get(CoreAnnotations.SentencesAnnotation.class)) {
            for (CoreLabel token : sentence.get(CoreAnnotations.TokensAnnotation.class)) {
                tokenizedText.append(token.word()).append(" ");
            }
        }
        return tokenizedText.toString().trim();
    }

    private String removeStopWords(String text) {
        StringTokenizer tokenizer = new StringTokenizer(text);
        StringBuilder filteredText = new StringBuilder();
        while (tokenizer.hasMoreTokens()) {
            String word = tokenizer.nextToken();
            if (!StopWords.isStopWord(word)) {
                filteredText.append(word).append(" ");
            }
        }
        return filteredText.toString().trim();
    }

    public String processAndPredict(String inputText, int quantity) throws Exception {
        // Initialize Weka instances for prediction
        Attribute classAttribute = new Attribute("class", classLabels);
        ArrayList<Attribute> attributes = new ArrayList<>();
        // Passing a null value list makes this a string attribute rather than a nominal one.
        attributes.add(new Attribute("text", (List<String>) null)); // String attribute
        attributes.add(classAttribute);

        // A fresh one-row dataset is built on every call, so predictions do not share state.
        Instances processedData = new Instances("ProcessedData", attributes, 1);
        processedData.setClassIndex(processedData.numAttributes() - 1);

        // Step 1: Tokenize the input text
        String tokenizedText = tokenizeText(inputText);

        // Step 2: Remove stop words
        String filteredText = removeStopWords(tokenizedText);

        // Step 3: Create Weka instance for prediction
        double[] values = new double[2];
        // An empty string after filtering is replaced with "empty" so the instance always has some
        // text.
        values[0] = processedData.attribute(0).addStringValue(filteredText.isEmpty() ? "empty" : filteredText);
        // The class is missing because it is what the classifier must fill in.
        values[1] = Utils.missingValue(); // No class information
        processedData.add(new DenseInstance(1.0, values));

        // Step 4: Apply StringToWordVector transformation
        StringToWordVector vectorizer = new StringToWordVector();
        // These settings control how the text becomes word attributes and should match what the
        // model was trained with.
        vectorizer.setTFTransform(false);
        vectorizer.setLowerCaseTokens(false);
        vectorizer.setDoNotOperateOnPerClassBasis(true);
        vectorizer.setInputFormat(processedData);
        // The training data is filtered first, so the vocabulary, and with it the word attributes
        // of this row, are the ones the model was trained on.
        Filter.useFilter(trainingData, vectorizer);
        Instances vectorizedData = Filter.useFilter(processedData, vectorizer);

        // Step 5: Use the model to predict the class label
        double label = classifier.classifyInstance(vectorizedData.instance(0));
        // The predicted index is mapped back through the class attribute, which uses the
        // labels.txt order.
        String predictedClass = vectorizedData.classAttribute().value((int) label);

        // Step 6: Convert to JSON
        Gson gson = new Gson();
        Map<String, Object> jsonResult = new LinkedHashMap<>();
        // LinkedHashMap keeps the output key order as name, quantity, path.
        jsonResult.put("name", inputText); // Retain the original input text
        jsonResult.put("quantity", quantity); // Add the quantity
        jsonResult.put("path", predictedClass); // Include the predicted class

        return gson.toJson(jsonResult); // Return the JSON as a string
    }
}
