package com.mycompany.invoice_1114;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class Invoice_1114 {

    public static void main(String[] args) {
        String inputCsvPath = "src/main/resources/data_pre.csv";            // Input CSV file path
        String outputJsonPath = "src/main/resources/predicted_results.json"; // Output JSON file path
        String modelPath = "src/main/resources/NB.model";                   // Path to the Weka model
        String labelFilePath = "src/main/resources/labels.txt";             // Path to class labels
        int defaultQuantity = 1;                                            // Default quantity value

        try {
            File inputFile = new File(inputCsvPath);
            if (!inputFile.exists()) {
                System.out.println("Input CSV file not found: " + inputCsvPath);
                return;
            }

            // The model, labels and NLP pipeline are loaded once here and reused for every input
            // line.
            PredictionAPI predictionAPI = new PredictionAPI(modelPath, labelFilePath);

            // List to store all prediction results
            List<String> jsonResults = new ArrayList<>();

            try (BufferedReader reader = new BufferedReader(new FileReader(inputCsvPath))) {
                String line;
                // Each line of the CSV, including a header line if present, is classified as one
                // item name.
                while ((line = reader.readLine()) != null) {
                    // Call processAndPredict for each line
                    String predictionResult = predictionAPI.processAndPredict(line, defaultQuantity);
                    jsonResults.add(predictionResult);
                }
            }

            // Write JSON results to the output file
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(outputJsonPath))) {
                // The array is written by hand, and each element is already a complete JSON
                // object.
                writer.write("[\n"); // Start JSON array
                for (int i = 0; i < jsonResults.size(); i++) {
                    writer.write(jsonResults.get(i));
                    // This skips the comma after the last object so the array stays valid; with no
                    // input lines the file is "[", a blank line and "]".
                    if (i < jsonResults.size() - 1) {
                        writer.write(",\n"); // Add comma between JSON objects
                    }
                }
                writer.write("\n]"); // End JSON array
            }

            System.out.println("Predictions saved to JSON file: " + outputJsonPath);

        } catch (Exception e) {
            System.out.println("An error occurred: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
