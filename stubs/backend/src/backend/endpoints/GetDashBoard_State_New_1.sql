-- The districts of statecode, one row each: dist_code, dist_name, "State Name", "Total Districts",
-- the district officer ("DSO Name", "DSO Mobile"; empty while none is added), its "Nodal Officers"
-- and those of them who logged in at least once, and the persons the district's nodal officers
-- registered, counted by today's status both as "No of Persons ..." (infected 12, suspected 2,
-- recovered 6, died 13) and under each status's own name.
SELECT d.dist_code, d.dist_name, s.state_name AS "State Name",
       CAST((SELECT COUNT(*) FROM district_mst WHERE state_code = :statecode) AS VARCHAR) AS "Total Districts",
       COALESCE(dso.full_name, '') AS "DSO Name", COALESCE(dso.mobile, '') AS "DSO Mobile",
       CAST(COUNT(DISTINCT n.id) AS VARCHAR) AS "Nodal Officers",
       CAST(COUNT(DISTINCT n.id) FILTER (WHERE n.last_login IS NOT NULL) AS VARCHAR) AS "Nodel Officers Logged at least once",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '12') AS VARCHAR) AS "No of Persons Infected",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '2') AS VARCHAR) AS "No of Persons Suspected",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '6') AS VARCHAR) AS "No of Persons Recovered",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '13') AS VARCHAR) AS "No of Persons Died",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '1') AS VARCHAR) AS "Normal",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '2') AS VARCHAR) AS "Suspected",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '3') AS VARCHAR) AS "Home Quarantined",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '4') AS VARCHAR) AS "Quarantined at Facility",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '5') AS VARCHAR) AS "Hospitalized",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '6') AS VARCHAR) AS "Recovered",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '7') AS VARCHAR) AS "Discharged",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '8') AS VARCHAR) AS "Migrated Out",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '9') AS VARCHAR) AS "Left Country",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '10') AS VARCHAR) AS "Not Traceable",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '11') AS VARCHAR) AS "Surveyed",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '13') AS VARCHAR) AS "Diceased"
  FROM district_mst d
  JOIN state_mst s ON s.state_code = d.state_code
  LEFT JOIN officer dso ON dso.role_id = 4 AND dso.dist_code = d.dist_code
  LEFT JOIN officer n ON n.role_id = 5 AND n.dist_code = d.dist_code
  LEFT JOIN person p ON p.officer_id = n.id
 WHERE d.state_code = :statecode
 GROUP BY d.dist_code, d.dist_name, s.state_name, dso.full_name, dso.mobile
 ORDER BY d.dist_name;
