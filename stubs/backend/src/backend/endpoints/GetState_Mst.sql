-- The states: statecode, statename.
SELECT state_code AS statecode, state_name AS statename FROM state_mst ORDER BY state_name;
